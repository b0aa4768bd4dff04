package androidx.databinding;

/**
 * What the data-binding compiler generates in the app module. The app declares no binding
 * adapters that need an instance, so the component has no getters.
 */
public interface DataBindingComponent {
}
