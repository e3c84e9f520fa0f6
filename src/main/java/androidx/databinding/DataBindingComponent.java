package androidx.databinding;

/**
 * The binding component type that the data binding runtime refers to. This app declares no
 * binding adapters that need an instance, so the interface has no methods.
 */
public interface DataBindingComponent {
}
