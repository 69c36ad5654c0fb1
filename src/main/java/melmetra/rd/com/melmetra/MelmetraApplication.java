/*
 * Prepares process-wide state when the app starts: it hands the application context to
 * PreferenceUtils and sets up the shared ImageLoader with default settings.
 */
package melmetra.rd.com.melmetra;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import melmetra.rd.com.melmetra.util.PreferenceUtils;

public class MelmetraApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
