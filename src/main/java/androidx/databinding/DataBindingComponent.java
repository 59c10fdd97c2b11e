package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app's binding adapters. The purchase
 * layouts use no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
