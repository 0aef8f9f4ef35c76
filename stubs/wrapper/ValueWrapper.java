// Stand-in for the ads SDK's copy of ObjectWrapper (the ads SDK is not served).
package wrapper;

public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
