package app.ads;

import com.privetor.running.beanrunning.ADCRunning;

import java.util.Comparator;

// Orders by rcr_pro, highest first.
public final class RcrProComparator implements Comparator {
    public static final RcrProComparator INSTANCE = new RcrProComparator();

    @Override
    public final int compare(Object object1, Object object2) {
        ADCRunning adcRunning = (ADCRunning) object1;
        ADCRunning adcRunning1 = (ADCRunning) object2;
        AdManagerRunning manager = AdManagerRunning.INSTANCE;
        return adcRunning1.getRcr_pro() - adcRunning.getRcr_pro();
    }
}
