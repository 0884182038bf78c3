package binding

/**
 * SpActivity's splash has the same four views as StartActivity's.
 */
typealias ActivitySpBinding = views.ActivitySfStartBinding
