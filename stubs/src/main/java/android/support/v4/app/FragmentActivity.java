// Compile-time stand-in for the support library's FragmentActivity, which javac needs to resolve
// Glide 3.7.0's with(...) overloads; nothing here uses it.
package android.support.v4.app;

/**
 * This class is empty, unlike the support library's FragmentActivity, which adds
 * getSupportFragmentManager and more.
 */
public class FragmentActivity extends android.app.Activity {
}
