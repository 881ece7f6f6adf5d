// Stand-in for the emulator's game screen: the emulator is a whole engine, not part of this project.
package obnora.arcade.pspemu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class P4SPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("PSP emulator game screen (stand-in: the emulator is not part of this project)");
        setContentView(text);
    }
}
