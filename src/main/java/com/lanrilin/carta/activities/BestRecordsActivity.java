/*
 * Activity with no body, started by the main menu's best-records button.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;

public class BestRecordsActivity extends Activity {

}
