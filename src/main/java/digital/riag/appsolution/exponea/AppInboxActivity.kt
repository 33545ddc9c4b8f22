package digital.riag.appsolution.exponea

import android.app.AlertDialog
import android.os.Bundle
import at.penny.app.R
import base.BaseActivity
import app.mainactivity.callbacks.ConsentManager
import di.AppDependenciesFactory
import injection.providers.AppDependencies

class AppInboxActivity : BaseActivity() {


    lateinit var dataPolicyManager : ConsentManager

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()


        // The component is cast to AppDependencies; a factory returning any other type fails here
        // with ClassCastException.
        val storesComponent = AppDependenciesFactory.create(this) as AppDependencies
        val depsComponent = storesComponent.root
        inject(depsComponent)

        dataPolicyManager = storesComponent.serviceProvider.get() as ConsentManager

        dataPolicyManager.solution

        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.appinbox_consentpopup_Title)
            .setMessage(R.string.appinbox_consentpopup_Subtitle)
            .setCancelable(false)
            .setPositiveButton(R.string.appinbox_consentpopup_ButtonTitle, null)
            .setNegativeButton(
                R.string.cancel
            ) { _, _ ->
                finish()
            }.create()
        alertDialog.show()

        // Set after show() so that a tap does not dismiss the dialog on its own
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            ConsentManager.setPushOptIn(dataPolicyManager, 1)
            finish()
        }
    }
}
