// Stand-in of the Android support library's Fragment (com.android.support, served by no registry here): ARouter 1.5.2
// checks fragment routes against it and arouter-compiler looks the type up; no class of the app extends it.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
