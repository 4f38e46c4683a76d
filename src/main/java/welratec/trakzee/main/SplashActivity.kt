package welratec.trakzee.main

import android.os.Bundle

import com.trackindia.trackworld.R

import welratec.trakzee.widget.GeofenceActivity

// The launcher: a server must be connected first (activation key), then a login, then the main screen.
class SplashActivity : GeofenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        openActivity(
            when {
                // The activation key is checked first, so a logged-in state without a key still
                // goes to the server connect screen.
                !preferences.hasActivationKey() -> ServerConnectActivity::class.java
                preferences.isLoggedIn() -> BottomNavigationActivity::class.java
                else -> LoginActivity::class.java
            }
        )
        // Finished so that going back from the next screen does not return here.
        finish()
    }
}
