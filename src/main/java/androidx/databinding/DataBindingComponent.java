package androidx.databinding;

/**
 * Made by the data binding compiler in an app build (not in the runtime AAR): the app has no
 * instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
