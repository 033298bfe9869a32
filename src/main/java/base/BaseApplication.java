package base;

import android.app.Application;

/** Common base of the app's Application class (LTVApp). */
public class BaseApplication extends Application {
}
