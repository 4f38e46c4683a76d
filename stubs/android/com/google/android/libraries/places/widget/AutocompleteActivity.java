// Stand-in for Google Places SDK's AutocompleteActivity: a text field; "OK" returns the place Android's Geocoder
// finds for the typed text (its name and position), or no place when it finds none.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint("Search");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> geocoder.getFromLocationName(query.getText().toString(), 1, found -> runOnUiThread(() -> {
            if (!found.isEmpty()) {
                Intent result = new Intent();
                result.putExtra(Autocomplete.EXTRA_NAME, query.getText().toString());
                result.putExtra(Autocomplete.EXTRA_LAT, found.get(0).getLatitude());
                result.putExtra(Autocomplete.EXTRA_LNG, found.get(0).getLongitude());
                setResult(RESULT_OK, result);
            }
            // No match leaves the Activity default, RESULT_CANCELED; RESULT_ERROR is never set.
            finish();
        })));
        root.addView(query);
        root.addView(ok);
        setContentView(root);
    }
}
