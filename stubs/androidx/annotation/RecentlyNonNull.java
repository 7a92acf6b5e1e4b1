// Stand-in for the Android SDK stubs' androidx.annotation.RecentlyNonNull, which no served package holds.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
