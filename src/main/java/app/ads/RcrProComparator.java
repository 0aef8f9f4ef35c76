/*
 * Sorts ADCRunning items by rcr_pro through one shared comparator instance.
 */
package app.ads;

import com.privetor.running.beanrunning.ADCRunning;

import java.util.Comparator;

// Orders by rcr_pro, highest first.
public final class RcrProComparator implements Comparator {
    public static final RcrProComparator INSTANCE = new RcrProComparator();

    @Override
    public final int compare(Object object1, Object object2) {
        ADCRunning first = (ADCRunning) object1;
        ADCRunning second = (ADCRunning) object2;
        // For first 5 and second 9 this returns 4, so the 9 is placed ahead.
        return second.getRcr_pro() - first.getRcr_pro();
    }
}
