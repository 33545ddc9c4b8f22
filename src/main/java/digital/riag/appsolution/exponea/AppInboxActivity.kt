package digital.riag.appsolution.exponea

import android.app.AlertDialog
import android.os.Bundle
import article.ArticleItemKt
import at.penny.app.R
import base.BaseActivity
import app.mainactivity.callbacks.ConsentManager
import inbox.InboxDependencies
import inbox.InboxModule

class AppInboxActivity : BaseActivity() {


    lateinit var dataPolicyManager : ConsentManager

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.f()


        // The component is cast to InboxDependencies; a holder returning any other type fails here
        // with ClassCastException.
        val storesComponent = InboxModule.holder.getInstance(this) as InboxDependencies
        val depsComponent = storesComponent.root
        // Each provision is checked for null as it is assigned, so a missing binding fails in
        // onCreate rather than at first use.
        userManager = depsComponent.userManager().also { ArticleItemKt.checkNotNullFromComponent(it) }
        userPreferences = depsComponent.userPreferences().also { ArticleItemKt.checkNotNullFromComponent(it) }
        tracker = depsComponent.tracker().also { ArticleItemKt.checkNotNullFromComponent(it) }
        appScope = depsComponent.appScope().also { ArticleItemKt.checkNotNullFromComponent(it) }

        dataPolicyManager = storesComponent.serviceProvider.get()
        // Provisions the component must supply; they are checked but not kept
        ArticleItemKt.checkNotNullFromComponent(depsComponent.remoteConfig())
        ArticleItemKt.checkNotNullFromComponent(depsComponent.tcfid)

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
            finish()
        }
    }
}
