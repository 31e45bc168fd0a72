package androidx.databinding;

/**
 * The component DataBindingUtil hands to bindings. A Gradle build generates it in the app, with
 * one getter per class holding instance @BindingAdapter methods; this app has none.
 */
public interface DataBindingComponent {
}
