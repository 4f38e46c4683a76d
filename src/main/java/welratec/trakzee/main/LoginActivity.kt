/*
 * Signs the user in and stores the session the rest of the app reads. A tap on the connect button
 * checks the fields and permissions, then sends the login request with the chosen or stored
 * project id. LoginObserver turns the reply into onLogin or a toast. onLogin may stop at the
 * project choice and wait for a second tap before saving anything. Remembered credentials live in
 * their own shared-preferences file, read when the screen opens and rewritten after a successful
 * login.
 */
package welratec.trakzee.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import app.adapter.AutoCompleteTextAdapter
import app.adapter.UserCredentials
import app.ids.ViewIds
import app.network.MobileApi
import app.network.ProjectApiClient
import app.network.SettingsResponse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trackindia.trackworld.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import welratec.trakzee.extra.AppConfig
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.LoginBean
import welratec.trakzee.models.MapTypeBean
import welratec.trakzee.models.ProjectsItem
import welratec.trakzee.widget.GeofenceActivity

// Login: user name and password (remembered users offered as the name is typed), the project when the
// account has several, then the session is stored and the main screen opens.
class LoginActivity : GeofenceActivity() {

    private lateinit var edUserName: AutoCompleteTextView
    private lateinit var edPassword: EditText
    private lateinit var chRememberMe: CheckBox
    private lateinit var panelProjectSelection: RadioGroup

    /**
     * This is a separate preferences file holding a JSON array of credentials under "users".
     */
    private val savedUsers by lazy { getSharedPreferences("spLoginUsers", Context.MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        edUserName = findViewById(ViewIds.ed_user_name)
        edPassword = findViewById(ViewIds.ed_password)
        chRememberMe = findViewById(ViewIds.ch_remember_me)
        panelProjectSelection = findViewById(ViewIds.panelProjectSelection)

        val adapter = AutoCompleteTextAdapter(this)
        adapter.updateModels(rememberedUsers())
        edUserName.setAdapter(adapter)
        // Choosing a suggestion fills both the name and the saved password.
        edUserName.setOnItemClickListener { parent, _, position, _ ->
            val credentials = parent.getItemAtPosition(position) as UserCredentials
            edUserName.setText(credentials.userName)
            edPassword.setText(credentials.password)
        }
        findViewById<View>(ViewIds.btn_login_connect).setOnClickListener { login() }
        findViewById<View>(ViewIds.btnSignUp).setOnClickListener { openActivity(SignUpActivity::class.java) }
    }

    private fun login() {
        // The name is trimmed and the password is used exactly as typed.
        val userName = edUserName.text.toString().trim()
        val password = edPassword.text.toString()
        when {
            userName.isEmpty() -> showShortToast(getString(R.string.please_enter_user_name))
            password.isEmpty() -> showShortToast(getString(R.string.please_enter_password))
            // Missing permissions are requested instead of logging in, so the user must tap again
            // afterwards.
            !hasPermissions() -> requestPermissions()
            else -> {
                setProgressVisible(true)
                // The checked radio button's id is a project id, because showProjects uses project
                // ids as view ids. With none checked, the stored project is used.
                val projectId = panelProjectSelection.checkedRadioButtonId.takeIf { it != View.NO_ID }
                    ?: preferences.getSelectedProjectId()
                @Suppress("UNCHECKED_CAST")
                (MobileApi.DefaultImpls.`doLogin$default`(
                    apiService, userName, password, preferences.getFcmToken(), preferences.getImeiNumber(),
                    false, projectId, null, null, null, null, null, null, null, 0, 0x3fd0, null
                ) as Observable<SettingsResponse<ArrayList<LoginBean>>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoginObserver(userName, password, projectId))
            }
        }
    }

    private fun onLogin(bean: LoginBean, userName: String, password: String, projectId: Int) {
        // A missing projects array is parsed as an empty list.
        val projects: ArrayList<ProjectsItem> =
            Gson().fromJson(bean.projects ?: com.google.gson.JsonArray(), ProjectsListTypeToken().type)
        // If several projects are offered and none is checked yet, the choices are shown and
        // nothing is stored. The next tap sends the checked project's id.
        if (projects.size > 1 && panelProjectSelection.checkedRadioButtonId == View.NO_ID) {
            showProjects(projects)
            return
        }
        preferences.saveLoginSession(
            bean.userid, bean.username, password, bean.timeZone, bean.timeformat, bean.userLevel,
            bean.supportName, bean.supportEmail, bean.supportMobile, bean.supportLogo
        )
        preferences.setSelectedProjectId(projectId)
        (ProjectApiClient.Companion).clear() // the next requests carry the signed-in user's ids
        preferences.setScreenRights(bean.screeninfo)
        preferences.setScheduleScreens(bean.scheduleScreenList)
        preferences.setProjects((bean.projects ?: com.google.gson.JsonArray()).toString())
        // When the reply has no start-up screen, "2323" is stored. The main screen treats any
        // value other than "2032" as the dashboard.
        preferences.setStartUpPosition(bean.startupscreen ?: "2323")
        preferences.setPortInfo(bean.portinfo)
        preferences.setKycEnable(bean.isKycEnable)
        preferences.setHelpVideo(bean.isHelpVideo)
        preferences.setSmooth(bean.isSmooth)
        preferences.setShowChangePassword(bean.isShowChangePassword)
        // the account's default map (with its map types) is the one the map screens draw
        val maps: ArrayList<MapTypeBean> = Gson().fromJson(bean.maps ?: com.google.gson.JsonArray(), MapTypeListTypeToken().type)
        // The map flagged as default is used, otherwise the first one. With no maps both stores
        // hold "null", which the main screen parses back to null and so uses Google.
        val defaultMap = maps.firstOrNull { it.isDefaultMap } ?: maps.firstOrNull()
        preferences.setMapProviderData(Gson().toJson(defaultMap))
        preferences.setMapProvider(Gson().toJson(defaultMap))
        bean.privacypolicyurl?.let { AppConfig.setPrivacyPolicyUrl(it) }
        VTSApplication.getInstance().applyTimeZone()
        // Credentials are remembered only after a successful login.
        rememberUser(userName, password)
        openActivity(BottomNavigationActivity::class.java)
        finish()
    }

    private fun showProjects(projects: ArrayList<ProjectsItem>) {
        // Clearing first keeps a repeated multi-project reply from adding duplicate buttons.
        panelProjectSelection.removeAllViews()
        for (project in projects) {
            val button = RadioButton(this)
            button.id = project.`getProjectId$app_trackworldRelease`()
            button.text = project.`getName$app_trackworldRelease`()
            panelProjectSelection.addView(button)
        }
        panelProjectSelection.visibility = View.VISIBLE
        showShortToast(getString(R.string.select_project))
    }

    /**
     * With nothing stored, "[]" gives an empty list.
     */
    private fun rememberedUsers(): ArrayList<UserCredentials> =
        Gson().fromJson(savedUsers.getString("users", "[]"), object : TypeToken<ArrayList<UserCredentials>>() {}.type)

    private fun rememberUser(userName: String, password: String) {
        // Any earlier entry for this name is dropped first. For example, stored [a, b] with b
        // logging in unchecked becomes [a], and checked becomes [a, b].
        val users = rememberedUsers().filter { it.userName != userName }.toCollection(ArrayList())
        if (chRememberMe.isChecked) {
            users.add(UserCredentials(null, userName, password))
        }
        savedUsers.edit().putString("users", Gson().toJson(users)).apply()
    }

    private inner class LoginObserver(
        private val userName: String,
        private val password: String,
        private val projectId: Int
    ) : Observer<SettingsResponse<ArrayList<LoginBean>>> {
        override fun onSubscribe(d: Disposable) {
            // Registering the subscription lets the screen dispose of it when it is torn down.
            addDisposable(d)
        }

        override fun onNext(response: SettingsResponse<ArrayList<LoginBean>>) {
            setProgressVisible(false)
            val bean = response.data?.firstOrNull()
            // Success means a result of "1" or "SUCCESS" in any case, together with at least one
            // LoginBean.
            if ((response.result == "1" || response.result.equals("SUCCESS", true)) && bean != null) {
                onLogin(bean, userName, password, projectId)
            } else {
                // The server's message is shown, or a generic error when there is none.
                showShortToast(response.message ?: getString(R.string.oops_something_wrong_server))
            }
        }

        override fun onError(e: Throwable) {
            setProgressVisible(false)
            showServerError()
        }

        override fun onComplete() {}
    }
}
