// Stand-in for Google Places SDK's AutocompleteActivity: a text field; "OK" returns the typed text as the place name.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint("Search");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(Autocomplete.EXTRA_NAME, query.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        root.addView(query);
        root.addView(ok);
        setContentView(root);
    }
}
