package androidx.lifecycle;

/** Public door to ViewModel's package-private tag store (same package, so allowed). */
public final class ViewModelTagAccess {
    public static <T> T getTag(ViewModel viewModel, String key) {
        return viewModel.getTag(key);
    }

    public static <T> T setTagIfAbsent(ViewModel viewModel, String key, T value) {
        return viewModel.setTagIfAbsent(key, value);
    }
}
