/*
 * Collects the search form's filter values and starts SuchresultatActivity with them as Intent
 * extras. onCreate sets the form layout and hooks the search button to sucheSelected. On each
 * click that listener reads every text field and checkbox fresh from the layout, turns empty
 * fields into 0 and parses the rest as long, or as float for acceleration and consumption. It then
 * passes all 35 values to showSuchresultat, which puts each under its own key; nothing is kept
 * between clicks.
 */
package com.torlaro.autokatalog.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Activity zur Suche nach Modellen
 */
public class SucheActivity extends Activity {

	private static final String TAG = SucheActivity.class.getSimpleName();
	private static final boolean DEBUG=false;


    /**
     * Eingaben im Suchformular auswerten. Alle Eingaben werden auf vorhandensein überprüft und auf
     * Default-Werte gesetzt. Selekier Resultat-Liste als neuer Intent.
     */
    private View.OnClickListener sucheSelected = new View.OnClickListener() {

        // Runs on each tap of btnSuche; every view is looked up at click time, so the values are
        // what the form shows at that moment.
        @Override
        public void onClick(View v) {
            // SucheHersteller
            String strHersteller;
            EditText editHersteller = (EditText) findViewById(R.id._SucheHersteller);
            // The name filters are passed exactly as typed, without trimming; an empty field gives
            // an empty string.
            strHersteller = editHersteller.getText().toString();

            // SucheModell
            String strModell;
            EditText editModell = (EditText) findViewById(R.id._SucheModell);
            strModell = editModell.getText().toString();

            // PreisMin
            String strMinPreis;
            long minPreis;
            EditText editMinPreis = (EditText) findViewById(R.id._PreisMin);
            // For each number field an empty string becomes 0 and anything else goes through
            // Long.parseLong, e.g. "1500" gives 1500; a field holding only spaces is not empty and
            // reaches the parser, which throws NumberFormatException.
            strMinPreis = editMinPreis.getText().toString();

            if (strMinPreis.equals("")) {
                minPreis = 0;
            } else {
                // Long.parseLong accepts an optional sign and digits only, so "-5" gives -5 while
                // "1 500" throws NumberFormatException.
                minPreis = Long.parseLong(strMinPreis);
            }

            // PreisMax
            String strMaxPreis;
            long maxPreis;
            EditText editMaxPreis = (EditText) findViewById(R.id._PreisMax);
            strMaxPreis = editMaxPreis.getText().toString();

            // Empty max fields also become 0, so the receiver gets the same value for an empty
            // field and for a typed 0.
            if (strMaxPreis.equals("")) {
                maxPreis = 0;
            } else {
                maxPreis = Long.parseLong(strMaxPreis);
            }

            // HubraumMin
            String strMinHubraum;
            long minHubraum;
            EditText editMinHubraum = (EditText) findViewById(R.id._HubraumMin);
            strMinHubraum = editMinHubraum.getText().toString();

            if (strMinHubraum.equals("")) {
                minHubraum = 0;
            } else {
                minHubraum = Long.parseLong(strMinHubraum);
            }

            // HubraumMax
            String strMaxHubraum;
            long maxHubraum;
            EditText editMaxHubraum = (EditText) findViewById(R.id._HubraumMax);
            strMaxHubraum = editMaxHubraum.getText().toString();

            if (strMaxHubraum.equals("")) {
                maxHubraum = 0;
            } else {
                maxHubraum = Long.parseLong(strMaxHubraum);
            }

            // LeistungPSMin
            String strMinLeistung;
            long minLeistung;
            EditText editMinLeistung = (EditText) findViewById(R.id._LeistungMin);
            strMinLeistung = editMinLeistung.getText().toString();

            if (strMinLeistung.equals("")) {
                minLeistung = 0;
            } else {
                minLeistung = Long.parseLong(strMinLeistung);
            }

            // LeistungPSMax
            String strMaxLeistung;
            long maxLeistung;
            EditText editMaxLeistung = (EditText) findViewById(R.id._LeistungMax);
            strMaxLeistung = editMaxLeistung.getText().toString();

            if (strMaxLeistung.equals("")) {
                maxLeistung = 0;
            } else {
                maxLeistung = Long.parseLong(strMaxLeistung);
            }

            // DrehmomentMin
            String strMinDrehmoment;
            long minDrehmoment;
            EditText editMinDrehmoment = (EditText) findViewById(R.id._DrehmomentMin);
            strMinDrehmoment = editMinDrehmoment.getText().toString();

            if (strMinDrehmoment.equals("")) {
                minDrehmoment = 0;
            } else {
                minDrehmoment = Long.parseLong(strMinDrehmoment);
            }

            // DrehmomentMax
            String strMaxDrehmoment;
            long maxDrehmoment;
            EditText editMaxDrehmoment = (EditText) findViewById(R.id._DrehmomentMax);
            strMaxDrehmoment = editMaxDrehmoment.getText().toString();

            if (strMaxDrehmoment.equals("")) {
                maxDrehmoment = 0;
            } else {
                maxDrehmoment = Long.parseLong(strMaxDrehmoment);
            }

            // BeschleunigungMin
            String strMinBeschleunigung;
            // Acceleration and consumption are read as float, so decimals like "7.5" or "7,5" are
            // allowed; the integer fields reject them.
            float minBeschleunigung;
            EditText editMinBeschleunigung = (EditText) findViewById(R.id._BeschleunigungMin);
            strMinBeschleunigung = editMinBeschleunigung.getText().toString();

            if (strMinBeschleunigung.equals("")) {
                minBeschleunigung = 0;
            } else {
                // The comma is swapped for a dot before parsing, e.g. "7,5" becomes "7.5" and then
                // 7.5f; Float.parseFloat would throw on the comma itself.
                minBeschleunigung = Float.parseFloat(strMinBeschleunigung.replace(',', '.'));
            }

            // BeschleunigungMax
            String strMaxBeschleunigung;
            float maxBeschleunigung;
            EditText editMaxBeschleunigung = (EditText) findViewById(R.id._BeschleunigungMax);
            strMaxBeschleunigung = editMaxBeschleunigung.getText().toString();

            if (strMaxBeschleunigung.equals("")) {
                maxBeschleunigung = 0;
            } else {
                maxBeschleunigung = Float.parseFloat(strMaxBeschleunigung.replace(',', '.'));
            }

            // GeschwindigkeitMin
            String strMinGeschwindigkeit;
            // Top speed follows the same empty-to-0 and integer parsing as the price fields.
            long minGeschwindigkeit;
            EditText editMinGeschwindigkeit = (EditText) findViewById(R.id._GeschwindigkeitMin);
            strMinGeschwindigkeit = editMinGeschwindigkeit.getText().toString();

            if (strMinGeschwindigkeit.equals("")) {
                minGeschwindigkeit = 0;
            } else {
                minGeschwindigkeit = Long.parseLong(strMinGeschwindigkeit);
            }

            // GeschwindigkeitMax
            String strMaxGeschwindigkeit;
            long maxGeschwindigkeit;
            EditText editMaxGeschwindigkeit = (EditText) findViewById(R.id._GeschwindigkeitMax);
            strMaxGeschwindigkeit = editMaxGeschwindigkeit.getText().toString();

            if (strMaxGeschwindigkeit.equals("")) {
                maxGeschwindigkeit = 0;
            } else {
                maxGeschwindigkeit = Long.parseLong(strMaxGeschwindigkeit);
            }

            // Benzinverbrauch
            String strMaxVerbrauch;
            // Consumption has only an upper bound here, while trunk volume and towing load below
            // have only a lower one.
            float maxVerbrauch;
            EditText editMaxVerbrauch = (EditText) findViewById(R.id._BenzinverbrauchMax);
            strMaxVerbrauch = editMaxVerbrauch.getText().toString();

            if (strMaxVerbrauch.equals("")) {
                maxVerbrauch = 0;
            } else {
                // Same comma-to-dot handling as the acceleration fields, e.g. "6,8" gives 6.8f.
                maxVerbrauch = Float.parseFloat(strMaxVerbrauch.replace(',', '.'));
            }

            // KofferraumMin
            String strMinKofferraum;
            long minKofferraum;
            EditText editMinKofferraum = (EditText) findViewById(R.id._KofferraumMin);
            strMinKofferraum = editMinKofferraum.getText().toString();

            if (strMinKofferraum.equals("")) {
                minKofferraum = 0;
            } else {
                minKofferraum = Long.parseLong(strMinKofferraum);
            }

            // AnhaengerlastMin
            String strMinAnhaengerlast;
            long minAnhaengerlast;
            EditText editMinAnhaengerlast = (EditText) findViewById(R.id._AnhaengerlastMin);
            strMinAnhaengerlast = editMinAnhaengerlast.getText().toString();

            if (strMinAnhaengerlast.equals("")) {
                minAnhaengerlast = 0;
            } else {
                minAnhaengerlast = Long.parseLong(strMinAnhaengerlast);
            }

            // Checkboxes are read through isChecked at click time; an unticked box passes false.
            CheckBox chkLimousine = (CheckBox) findViewById(R.id.checkBoxLimousine);
            CheckBox chkLimousineSchraegheck = (CheckBox) findViewById(R.id.checkBoxLimousineSchraegheck);
            CheckBox chkCoupe = (CheckBox) findViewById(R.id.checkBoxCoupe);
            CheckBox chkCabrio = (CheckBox) findViewById(R.id.checkBoxCabrio);
            CheckBox chkKombi = (CheckBox) findViewById(R.id.checkBoxKombi);
            CheckBox chkGelaendewagen = (CheckBox) findViewById(R.id.checkBoxGelaendewagen);
            CheckBox chkPickup = (CheckBox) findViewById(R.id.checkBoxPickup);
            CheckBox chkVan = (CheckBox) findViewById(R.id.checkBoxVan);

            CheckBox chkManuell = (CheckBox) findViewById(R.id.checkBoxManuell);
            CheckBox chkAutomatik = (CheckBox) findViewById(R.id.checkBoxAutomatik);

            CheckBox chkFrontantrieb = (CheckBox) findViewById(R.id.checkBoxFrontantrieb);
            CheckBox chkHeckantrieb = (CheckBox) findViewById(R.id.checkBoxHeckantrieb);
            CheckBox chkAllradantrieb = (CheckBox) findViewById(R.id.checkBoxAllradantrieb);

            CheckBox chkBenzin = (CheckBox) findViewById(R.id.checkBoxBenzin);
            CheckBox chkDiesel = (CheckBox) findViewById(R.id.checkBoxDiesel);
            CheckBox chkGas = (CheckBox) findViewById(R.id.checkBoxGas);
            CheckBox chkEthanol = (CheckBox) findViewById(R.id.checkBoxEthanol);
            CheckBox chkElektro = (CheckBox) findViewById(R.id.checkBoxElektro);

            // The argument order must match the showSuchresultat parameter list exactly; many
            // neighbours share a type, so swapping two long or two boolean arguments still
            // compiles and sends values under the wrong keys.
            showSuchresultat(strHersteller, strModell, minPreis, maxPreis, minHubraum, maxHubraum,
                    minLeistung, maxLeistung, minDrehmoment, maxDrehmoment, minBeschleunigung, maxBeschleunigung,
                    minGeschwindigkeit, maxGeschwindigkeit, maxVerbrauch, minKofferraum, minAnhaengerlast,
                    chkLimousine.isChecked(), chkLimousineSchraegheck.isChecked(), chkCoupe.isChecked(),
                    chkCabrio.isChecked(), chkKombi.isChecked(), chkGelaendewagen.isChecked(), chkPickup.isChecked(),
                    chkVan.isChecked(), chkManuell.isChecked(), chkAutomatik.isChecked(), chkFrontantrieb.isChecked(),
                    chkHeckantrieb.isChecked(), chkAllradantrieb.isChecked(), chkBenzin.isChecked(),
                    chkDiesel.isChecked(), chkGas.isChecked(), chkEthanol.isChecked(), chkElektro.isChecked());
        }
    };

    /**
     * Applikation wird gestartet
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, so that the button here and all form
        // views the listener looks up exist.
        setContentView(R.layout.suchmaske);

        // Get tracker.
        ((Autokatalog) getApplication()).getTracker(Autokatalog.TrackerName.APP_TRACKER);

        // The listener field is already initialised at this point, because field initialisers run
        // when the activity object is built, before onCreate.
        Button btnSuche = (Button) findViewById(R.id.btnSuche);
        btnSuche.setOnClickListener(sucheSelected);
    }

    /**
     * Applikation starten
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop report this activity's visible lifetime to Google Analytics as a
        // matching start and stop pair.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Applikation beenden
     */
    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    /**
     * Starte den Intent, um das Suchresultat anzuzeigen
     */
    private void showSuchresultat(String Hersteller, String Modell, long minPreis, long maxPreis, long minHubraum, long maxHubraum, long minLeistung, long maxLeistung, long minDrehmoment, long maxDrehmoment, float minBeschleunigung, float maxBeschleunigung, long minGeschwindigkeit, long maxGeschwindigkeit, float maxVerbrauch, long minKofferraum,
                                  long minAnhaengerlast, boolean Limousine, boolean LimousineSchraegheck, boolean Coupe, boolean Cabrio, boolean Kombi, boolean Gelaendewagen, boolean Pickup, boolean Van, boolean Manuell, boolean Automatik, boolean Frontantrieb, boolean Heckantrieb, boolean Allradantrieb, boolean Benzin, boolean Diesel, boolean Gas, boolean Ethanol, boolean Elektro) {
        // Each value is stored under a fixed string key, and SuchresultatActivity must read it
        // with the same key and matching type, getLong for long, getFloat for float and getBoolean
        // for the flags, or it gets the getter's default.
        Intent Suchresultat = new Intent(this, SuchresultatActivity.class);

        // Hersteller and Modell travel as String extras and may be empty strings.
        Suchresultat.putExtra("Hersteller", Hersteller);
        Suchresultat.putExtra("Modell", Modell);

        Suchresultat.putExtra("MinPreis", minPreis);
        Suchresultat.putExtra("MaxPreis", maxPreis);

        Suchresultat.putExtra("MinHubraum", minHubraum);
        Suchresultat.putExtra("MaxHubraum", maxHubraum);

        Suchresultat.putExtra("MinLeistung", minLeistung);
        Suchresultat.putExtra("MaxLeistung", maxLeistung);

        Suchresultat.putExtra("MinDrehmoment", minDrehmoment);
        Suchresultat.putExtra("MaxDrehmoment", maxDrehmoment);

        // These two and MaxVerbrauch are stored as float extras, not long.
        Suchresultat.putExtra("MinBeschleunigung", minBeschleunigung);
        Suchresultat.putExtra("MaxBeschleunigung", maxBeschleunigung);

        Suchresultat.putExtra("MinGeschwindigkeit", minGeschwindigkeit);
        Suchresultat.putExtra("MaxGeschwindigkeit", maxGeschwindigkeit);

        Suchresultat.putExtra("MaxVerbrauch", maxVerbrauch);

        Suchresultat.putExtra("MinKofferraum", minKofferraum);
        Suchresultat.putExtra("MinAnhaengerlast", minAnhaengerlast);

        // Eight body-style flags follow, then two gearbox, three drive and five fuel flags, each
        // true when its box was ticked.
        Suchresultat.putExtra("Limousine", Limousine);
        Suchresultat.putExtra("LimousineSchraegheck", LimousineSchraegheck);
        Suchresultat.putExtra("Coupe", Coupe);
        Suchresultat.putExtra("Cabrio", Cabrio);
        Suchresultat.putExtra("Kombi", Kombi);
        Suchresultat.putExtra("Gelaendewagen", Gelaendewagen);
        Suchresultat.putExtra("Pickup", Pickup);
        Suchresultat.putExtra("Van", Van);

        Suchresultat.putExtra("Manuell", Manuell);
        Suchresultat.putExtra("Automatik", Automatik);

        Suchresultat.putExtra("Frontantrieb", Frontantrieb);
        Suchresultat.putExtra("Heckantrieb", Heckantrieb);
        Suchresultat.putExtra("Allradantrieb", Allradantrieb);

        Suchresultat.putExtra("Benzin", Benzin);
        Suchresultat.putExtra("Diesel", Diesel);
        Suchresultat.putExtra("Gas", Gas);
        Suchresultat.putExtra("Ethanol", Ethanol);
        Suchresultat.putExtra("Elektro", Elektro);

        // Opens the result screen on top of this one; this activity is not finished, so going back
        // returns to the form.
        startActivity(Suchresultat);
    }
}
