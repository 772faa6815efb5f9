package android.databinding;

/**
 * Component handed to the binding classes. Every binding adapter of this project is static, so
 * the component carries no adapter instances.
 */
public interface DataBindingComponent {
}
