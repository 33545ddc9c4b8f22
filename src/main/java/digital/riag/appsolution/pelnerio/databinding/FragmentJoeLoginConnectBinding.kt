package digital.riag.appsolution.pelnerio.databinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectView

/** The views of `fragment_joe_login_connect`, bound by `app.connect.callback.BindingFactory`. */
class FragmentJoeLoginConnectBinding(
    val btnPelneRioConnectSubmit: Button,
    val checkPelneRioConnect: MaterialCheckBox,
    val pbPelneRioConnect: ProgressBar,
    val pbPelneRioConnectSubmit: ProgressBar,
    val rvPelneRioConnect: PelneRioConnectView,
    val statusView: StatusView,
    val tvPelneRioConnectConditions: TextView,
    val vPelneRioContent: LinearLayout,
)
