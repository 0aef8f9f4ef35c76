package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.ads.xzhxoro_2;

public final class ObjectWrapperProxy extends xzhxoro_2 implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
