/*
 * Shows the add-printers layout and registers a click listener on its addPrintersButton, whose
 * handler body is empty.
 */
package com.nortalia.vrp.printservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class AddPrintersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printers);
        // The lookup must follow setContentView; before the layout is inflated, findViewById would
        // return null.
        final Button addPrintersButton = findViewById(R.id.addPrintersButton);

        //Set the onClick listener for the addPrintersButton
        addPrintersButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

}
