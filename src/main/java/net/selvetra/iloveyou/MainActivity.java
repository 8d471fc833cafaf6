/*
 * Hosts the app's single screen: it inflates activity_main and, only on a fresh start, adds a
 * MainFragment to the container view.
 */
package net.selvetra.iloveyou;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//Al recrearse, el FragmentManager ya restaura el fragmento.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new MainFragment()).commit();
		}
	}
}
