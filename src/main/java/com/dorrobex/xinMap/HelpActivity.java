/*
 * Shows the help layout and registers itself with ActivityUtils. Its back button records a
 * "closeHelp" event in BaseApplication.padEvent, with empty padEventData, before finishing.
 */
package com.dorrobex.xinMap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.ActivityUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class HelpActivity extends RxAppCompatActivity {
    public static HelpActivity instance;
    public static HelpActivity helpActivity;
    TextView partOne, partTwo;
    ImageView ivbtback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ActivityUtils.getInstance().addActivity(this);
        // Both static fields point at the latest instance, and onDestroy does not clear them.
        instance=this;
        helpActivity=this;
        partOne = (TextView) findViewById(R.id.partOne);
        partTwo = (TextView) findViewById(R.id.partTwo);
        ivbtback = (ImageView) findViewById(R.id.btback);

        ivbtback.setOnClickListener(v->{
            // The event is set before finish(), so it is in place before this activity is
            // destroyed.
            BaseApplication.padEvent="closeHelp";
            BaseApplication.padEventData="";
            finish();
        });


        String constent_one = partOne.getText().toString();
        String constent_two = partTwo.getText().toString();


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
