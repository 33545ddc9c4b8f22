/*
 * Builds the developer settings screen as a Jetpack Compose activity. The screen shows app version
 * info, picks the API backend, and offers switches, a debug key/value card, deep-link testing,
 * feature-flag overrides, mock-data toggles and a cart deletion action. onCreate injects the
 * dependencies and then sets the content. Content observes the view model's uiState and renders
 * the controls once that state is a DevSettingsSuccessState. The API mode, custom URL and feature
 * environment are held in local Compose state until "Save & Close" hands them to the view model
 * and restarts the process. Feature flag choices, mock toggles and the two-column switch are acted
 * on when they change, not on save.
 */
package digital.riag.appsolution.devsettings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.debug.mock.MockScenarioSetter
import app.devsettings2.CartDeletionCoroutine
import app.devsettings2.DeveloperSettingsPrefsLambda
import app.ui.compose.BoxKt
import app.ui.compose.TitleText
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.launch
import appconfig.AppConfigStore
import at.penny.app.BuildConfig
import at.penny.app.R
import base.BaseActivity
import columns.TwoColumnsSwitch
import text.AppText as BodyText
import designsystem.LabelText
import developer.ApiMode
import app.devsettings.DeveloperSettingsRepository
import app.devsettings2.DevSettingsViewModel
import app.devsettings2.DevSettingsInitialState
import app.devsettings2.DevSettingsSuccessState
import environment.ApiEnvironments
import environment.url
import app.config.FeatureFlagKey
import featureflag.FeatureFlagStore
import app.config.FeatureFlagValue
import injection.DeveloperSettingsComponent
import javax.inject.Inject
import session.SessionStore
import switches.SettingsSwitchRow
import theme.AppTheme
import theme.Spacing

/**
 * Hosts every composable of the screen as a member, so they can reach the injected stores, the
 * view model, lifecycleScope and Activity APIs such as getSystemService and startActivity.
 */
class DeveloperSettingsActivity : BaseActivity() {

    /**
     * Read directly by the composables for initial values: the stored custom URL, the current API
     * mode and the test credentials pair.
     */
    @Inject
    lateinit var developerSettingsRepo: DeveloperSettingsRepository

    /**
     * Used by FeatureFlagRow to load each flag's current value and by FeatureFlagDropDown to write
     * a new one.
     */
    @Inject
    lateinit var featureFlagStore: FeatureFlagStore

    @Inject
    lateinit var appConfigStore: AppConfigStore

    @Inject
    lateinit var sessionStore: SessionStore

    /**
     * Consumed lazily by the viewModels delegate below, so it only has to be injected before the
     * first access to viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs on first access, which happens during composition in Content, after
     * onCreate has already run injection.
     */
    val viewModel: DevSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Holds the ApiEnvironments object, whose develop, preview and production entries supply the
     * URLs shown next to each radio button.
     */
    private val environmentUrls = ApiEnvironments

    val focusRequester = FocusRequester()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContent: the composables read the lateinit fields and the viewModel
        // factory, and reading a lateinit field before injection throws
        // UninitializedPropertyAccessException.
        DeveloperSettingsComponent.get(this).inject(this)

        // The Scaffold hands its inner padding to Content, which applies it to the scrolling
        // column so the items do not sit under the top bar.
        setContent {
            DeveloperSettingsTheme {
                Scaffold(
                    topBar = { TopBar() },
                ) { paddingValues ->
                    Content(paddingValues)
                }
            }
        }
    }

    @Composable
    fun DeveloperSettingsTheme(content: @Composable () -> Unit) {
        AppTheme {
            content()
        }
    }

    /**
     * Uses the Activity's title as the bar text. The back icon goes through
     * onBackPressedDispatcher, so any registered back callbacks run just as they do for the system
     * back button.
     */
    @Composable
    fun TopBar() {
        TopAppBar(
            title = {
                Text(text = title.toString())
            },
            navigationIcon = {
                IconButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
    }

    @Composable
    fun Content(paddingValues: PaddingValues) {
        val focusManager = LocalFocusManager.current
        // Only a success state draws the settings. While the state is DevSettingsInitialState the
        // scaffold body stays empty.
        when (val state = viewModel.uiState.collectAsState().value) {
            is DevSettingsSuccessState -> {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues),
                ) {
                    // Lifted here from ApiSettings through onErrorChanged, so that the Save button
                    // below can be disabled. It starts false whatever URL is loaded, and only an
                    // edit in the custom field changes it.
                    var customUrlError by remember { mutableStateOf(false) }
                    // Read once from the repository's shared preferences when the success branch
                    // first composes. A missing KEY_CUSTOM_URL entry falls back to the literal
                    // default. Edits stay in this state until saved.
                    var customUrl by remember {
                        mutableStateOf(
                            developerSettingsRepo.sharedPrefs.sharedPrefs.getString("KEY_CUSTOM_URL", null)
                                ?: "http://10.0.2.2:8080/",
                        )
                    }
                    // Selected radio mode. It is initialised from the repository once, and later
                    // taps only change this local value until Save.
                    var selectedApiMode by remember {
                        mutableStateOf(developerSettingsRepo.getApiMode())
                    }
                    // Derived once from the starting API mode. Because remember has no key,
                    // switching modes later does not recompute it; only a choice from the feature
                    // dropdown replaces it.
                    var selectedFeatureEnvironmentURL by remember {
                        mutableStateOf(viewModel.initialFeatureEnvironment(selectedApiMode))
                    }

                    Spacer(modifier = Modifier.height(5.dp))
                    AppInfoCard()
                    Spacer(modifier = Modifier.height(5.dp))
                    // The checked state comes from the view model's state. Each toggle builds a
                    // fresh DeveloperSettingsPrefsLambda with this activity and 0 and invokes it
                    // with the new value.
                    SettingsSwitchRow(
                        stringResource(R.string.developer_settings_force_update_title),
                        stringResource(R.string.developer_settings_force_update_title_switcher),
                        state.isForceUpdateEnabled,
                    ) { isChecked ->
                        DeveloperSettingsPrefsLambda(this@DeveloperSettingsActivity, 0)(isChecked)
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    // Passes the current selections down and receives every change back through
                    // callbacks. The card keeps no copy of the mode, URL or environment itself.
                    ApiSettingsCard(
                        selectedApiMode = selectedApiMode,
                        customUrl = customUrl,
                        selectedFeatureEnvironment = selectedFeatureEnvironmentURL,
                        onErrorChanged = { customUrlError = it },
                        onApiChanged = { selectedApiMode = it },
                        onSelectedFeatureEnvironmentChange = { selectedFeatureEnvironmentURL = it },
                        onCustomUrlChanged = { customUrl = it },
                    )
                    Spacer(modifier = Modifier.height(Spacing.large))
                    // Forwards the switch straight to the view model, so this setting does not
                    // wait for Save.
                    TwoColumnsSwitch(state.hasTwoColumns) { hasTwoColumns ->
                        viewModel.onTwoColumnsChanged(hasTwoColumns)
                    }
                    Spacer(modifier = Modifier.height(Spacing.large))
                    DebugConfigCard()
                    Spacer(modifier = Modifier.height(Spacing.large))
                    // Starts prefilled with this deep link. The user can edit it and open any URI
                    // from the card.
                    CustomUrlField(
                        url = "exampleshop://digitalWallet",
                    )
                    FeatureFlagsSection()
                    // Turns the state's mock map into plain booleans: only entries whose value
                    // equals true stay true, and any other value, null included, becomes false.
                    // For example, {a=true, b=null} becomes {a=true, b=false}.
                    MockDataCard(state.mockedData.mapValues { it.value == true })
                    CartOperationsCard()
                    Spacer(modifier = Modifier.height(Spacing.large))
                    // Feature environments are only available when the view model provides base URLs.
                    if (viewModel.getBaseUrls().isNotEmpty()) {
                        // Shows the currently chosen feature environment string here whether or
                        // not Feature is the selected mode.
                        DeveloperSettingsDescription(text = selectedFeatureEnvironmentURL)
                    }
                    // Order matters here. Focus is cleared first, then the locally held selections
                    // are handed to saveSettings, the app restarts on them, and only then is the
                    // activity finished.
                    Button(
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.saveSettings(selectedApiMode, customUrl, selectedFeatureEnvironmentURL)
                            ProcessPhoenix.triggerRebirth(this@DeveloperSettingsActivity)
                            finish()
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enabled = !customUrlError,
                    ) {
                        Text(text = "Save & Close")
                    }
                    Spacer(modifier = Modifier.height(Spacing.large))
                }
            }

            // No content is drawn until the view model emits a success state.
            DevSettingsInitialState -> Unit
        }
    }

    @Composable
    private fun AppInfoCard() {
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                InfoItem(title = "Version", value = BuildConfig.VERSION_NAME)
                SettingsDivider()
                InfoItem(title = "Build", value = BuildConfig.VERSION_CODE.toString())
            }
        }
    }

    @Composable
    private fun InfoItem(
        title: String,
        value: String,
    ) {
        // The whole row is a click target that copies the shown value to the clipboard, for
        // example the version name.
        Column(
            modifier = Modifier
                .clickable {
                    // getSystemService can return null; the safe call then skips the copy
                    // silently. The value doubles as the clip label.
                    getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText(value, value))
                }
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            DeveloperSettingsLabel(text = title)
            Spacer(modifier = Modifier.height(3.dp))
            Text(text = value)
            Spacer(modifier = Modifier.height(4.dp))
        }
    }

    @Composable
    private fun SettingsDivider() {
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth(),
        )
    }

    @Composable
    fun ApiSettingsCard(
        selectedApiMode: ApiMode,
        customUrl: String,
        selectedFeatureEnvironment: String,
        onErrorChanged: (Boolean) -> Unit,
        onApiChanged: (ApiMode) -> Unit,
        onSelectedFeatureEnvironmentChange: (String) -> Unit,
        onCustomUrlChanged: (String) -> Unit,
    ) {
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                ApiSettings(
                    selectedApiMode = selectedApiMode,
                    onSelectedChange = onApiChanged,
                    customUrl = customUrl,
                    selectedFeatureEnvironment = selectedFeatureEnvironment,
                    onSelectedFeatureEnvironmentChange = onSelectedFeatureEnvironmentChange,
                    onCustomUrlChange = onCustomUrlChanged,
                    onError = onErrorChanged,
                )
            }
        }
    }

    @Composable
    fun ApiSettings(
        selectedApiMode: ApiMode,
        onSelectedChange: (ApiMode) -> Unit,
        customUrl: String,
        selectedFeatureEnvironment: String,
        onSelectedFeatureEnvironmentChange: (String) -> Unit,
        onCustomUrlChange: (String) -> Unit,
        onError: (Boolean) -> Unit,
    ) {
        // Display order of the radio rows. Feature is appended last and only when the view model
        // has base URLs, so without them that option never appears.
        val modes = arrayListOf(ApiMode.Custom, ApiMode.Develop, ApiMode.Preview, ApiMode.Production)
        if (viewModel.getBaseUrls().isNotEmpty()) {
            modes.add(ApiMode.Feature)
        }
        // Each iteration draws one radio row. Clicking the row or its button reports that mode
        // upward; the selection highlight follows the parent's selectedApiMode.
        modes.toList().forEach { mode ->
            val isSelected = mode == selectedApiMode
            val onClick = { onSelectedChange(mode) }
            // Remembered per loop position, so each row has its own flag. Only the Feature row
            // reads it, to open its dropdown.
            var expanded by remember { mutableStateOf(false) }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = isSelected,
                        onClick = onClick,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = onClick,
                    colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary),
                )

                when (mode) {
                    ApiMode.Custom -> {
                        val customApiLabel = stringResource(R.string.developer_settings_api_mode_custom)
                        // Local to this row: it picks the label text and error styling. The same
                        // value is also reported through onError so the parent can disable saving.
                        var customUrlError by remember { mutableStateOf(false) }
                        val errorLabel = stringResource(R.string.developer_settings_api_mode_custom_error)
                        // On every edit the new text goes up first, then the error flag is
                        // recomputed. A blank value such as "" or "   " sets the error, which
                        // switches the label to the error string and disables Save.
                        OutlinedTextField(
                            value = customUrl,
                            onValueChange = { url ->
                                onCustomUrlChange(url)
                                customUrlError = url.isBlank()
                                onError(customUrlError)
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(text = if (customUrlError) errorLabel else customApiLabel)
                            },
                            isError = customUrlError,
                        )
                    }

                    ApiMode.Develop -> {
                        // Formats the develop URL into the string resource. The test tag gives UI
                        // tests a handle on this row.
                        DeveloperSettingsDescription(
                            text = stringResource(
                                R.string.developer_settings_api_mode_dev,
                                environmentUrls.develop.url,
                            ),
                            testTag = "envDevelop",
                        )
                    }

                    ApiMode.Preview -> {
                        DeveloperSettingsDescription(
                            text = stringResource(
                                R.string.developer_settings_api_mode_preview,
                                environmentUrls.preview.url,
                            ),
                            testTag = "envPreview",
                        )
                    }

                    ApiMode.Production -> {
                        DeveloperSettingsDescription(
                            text = stringResource(
                                R.string.developer_settings_api_mode_prod,
                                environmentUrls.production.url,
                            ),
                            testTag = "envProduction",
                        )
                    }

                    ApiMode.Feature -> {
                        // Repeats the base-URL check from the mode list, so the dropdown only
                        // draws when there is something to list.
                        if (viewModel.getBaseUrls().isNotEmpty()) {
                            Box {
                                Row(
                                    modifier = Modifier.clickable { expanded = true },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    DeveloperSettingsDescription(text = selectedFeatureEnvironment)
                                    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                                }
                                DropdownMenu(
                                    expanded = expanded,
                                    onDismissRequest = { expanded = false },
                                ) {
                                    // Each base URL becomes a menu item keyed by its toString
                                    // form. Choosing one stores that string and closes the menu.
                                    viewModel.getBaseUrls().forEach { url ->
                                        DropdownMenuItem(
                                            onClick = {
                                                onSelectedFeatureEnvironmentChange(url.toString())
                                                expanded = false
                                            },
                                        ) {
                                            Text(text = url.toString())
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    @Composable
    private fun DebugConfigCard() {
        // Both fields start from the repository's test credentials pair, first as the key and
        // second as the value. Edits change only this remembered state; nothing in this card
        // writes them back.
        var configKey by remember { mutableStateOf(developerSettingsRepo.getTestCredentials().first) }
        var configValue by remember { mutableStateOf(developerSettingsRepo.getTestCredentials().second) }
        Card(
            modifier = Modifier
                .padding(Spacing.medium)
                .fillMaxWidth(),
            shape = RoundedCornerShape(Spacing.medium),
        ) {
            Column(modifier = Modifier.padding(Spacing.medium)) {
                OutlinedTextField(
                    value = configKey,
                    onValueChange = { configKey = it },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = configValue,
                    onValueChange = { configValue = it },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Echoes the current pair as "key = value" under the fields, so each keystroke
                // updates the preview.
                DeveloperSettingsCaption(text = "$configKey = $configValue")
            }
        }
    }

    @Composable
    private fun MockDataCard(mocks: Map<String, Boolean>) {
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(Spacing.medium)) {
                TitleText(stringResource(R.string.developer_settings_mock_data_title))
                DeveloperSettingsCaption(stringResource(R.string.developer_settings_mock_data_info))
                Spacer(modifier = Modifier.height(Spacing.section))
                DeveloperSettingsLabel(stringResource(R.string.developer_settings_mock_order_history))
                // Each row pairs a prefs key, read for the displayed state, with a scenario index
                // passed to MockScenarioSetter. The indices do not follow the display order, and
                // nothing here links a key to its index, so each pair is set by hand.
                MockToggle(R.string.developer_settings_mock_order_history_list, "orderHistoryApiMock", 3, mocks)
                DeveloperSettingsLabel(stringResource(R.string.developer_settings_mock_order_details))
                MockToggle(R.string.developer_settings_mock_order_details_confirmed, "orderDetailsApiMockConfirmed", 4, mocks)
                MockToggle(R.string.developer_settings_mock_order_details_cancelled, "orderDetailsApiMockCancelled", 5, mocks)
                MockToggle(R.string.developer_settings_mock_order_details_picking_started, "orderDetailsApiMockPickingStarted", 6, mocks)
                MockToggle(R.string.developer_settings_mock_order_details_delivered, "orderDetailsApiMockDelivered", 7, mocks)
                MockToggle(R.string.developer_settings_mock_order_details_collected, "orderDetailsApiMockCollected", 8, mocks)
                Spacer(modifier = Modifier.height(Spacing.medium))
                DeveloperSettingsLabel(stringResource(R.string.developer_settings_mock_digital_wallet))
                MockToggle(R.string.developer_settings_mock_digital_wallet_full_info, "digitalWalletApiMockFullInfo", 9, mocks)
                MockToggle(R.string.developer_settings_mock_digital_wallet_empty_info, "digitalWalletApiMockEmptyInfo", 10, mocks)
                MockToggle(R.string.developer_settings_mock_digital_wallet_no_gift_cards, "digitalWalletApiMockNoGiftCards", 0, mocks)
                MockToggle(R.string.developer_settings_mock_digital_wallet_payment_process, "digitalWalletApiMockPaymentProcess", 1, mocks)
                MockToggle(R.string.developer_settings_mock_digital_wallet_high_amount, "digitalWalletApiMockHighAmount", 2, mocks)
                Spacer(modifier = Modifier.height(Spacing.medium))
                DeveloperSettingsCaption(stringResource(R.string.developer_settings_toggle_description))
            }
        }
    }

    @Composable
    private fun MockToggle(labelResId: Int, key: String, scenarioIndex: Int, mocks: Map<String, Boolean>) {
        // The initial toggle state is the key's entry in mocks, or false when the key is absent.
        // The change handler is a MockScenarioSetter built from a DeveloperSettingsPrefsLambda
        // with index 1, the same mocks map and this row's scenario index.
        BoxKt.toggleRow(
            stringResource(labelResId),
            mocks.getOrDefault(key, false),
            MockScenarioSetter(DeveloperSettingsPrefsLambda(this, 1), mocks, scenarioIndex),
        )
    }

    @Composable
    private fun CartOperationsCard() {
        // This scope is tied to the card's composition, so a deletion still running is cancelled
        // if the card leaves composition.
        val scope = rememberCoroutineScope()
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                DeveloperSettingsLabel(stringResource(R.string.developer_settings_cart_operations))
                // Every tap launches a new coroutine that builds a CartDeletionCoroutine for this
                // activity and calls invokeSuspend on it. Taps are not debounced.
                Button(onClick = { scope.launch { CartDeletionCoroutine(this@DeveloperSettingsActivity).invokeSuspend() } }) {
                    Text(text = stringResource(R.string.developer_settings_cart_operations_delete))
                }
            }
        }
    }

    @Composable
    private fun CustomUrlField(url: String) {
        // Seeded from the url parameter on first composition only. Because remember has no key, a
        // different argument later does not reset what the user typed.
        var urlState: String by remember { mutableStateOf(url) }
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                DeveloperSettingsLabel(text = "Custom Url Link")
                OutlinedTextField(
                    value = urlState,
                    onValueChange = { urlState = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "Enter full url") },
                )
                Button(
                    onClick = {
                        runCatching {
                            // Wrapped in runCatching so that a URI no installed app can handle,
                            // which makes startActivity throw, fails silently instead of crashing
                            // the screen.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlState)))
                        }
                    },
                ) {
                    Text(text = "Open")
                }
            }
        }
    }

    @Composable
    private fun FeatureFlagsSection() {
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                FeatureFlagList()
            }
        }
    }

    @Composable
    private fun FeatureFlagList() {
        // Draws one row per FeatureFlagKey entry in declaration order.
        FeatureFlagKey.entries.forEachIndexed { index, featureFlag ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                FeatureFlagRow(featureFlag)
            }
            // Adds spacing only between rows. With three flags, indices 0 and 1 get a spacer and
            // index 2 does not.
            if (index < FeatureFlagKey.entries.size - 1) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    @Composable
    fun FeatureFlagRow(featureFlag: FeatureFlagKey) {
        // Null until the store answers, so the dropdown first renders its fallback label.
        var flagValue by remember { mutableStateOf<FeatureFlagValue?>(null) }
        // The constant key makes this load run once, when the row enters composition.
        // Recompositions do not reload, and neither does a different featureFlag passed to the
        // same row.
        LaunchedEffect("displayConfig") {
            flagValue = featureFlagStore.loadType(featureFlag)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = featureFlag.name, fontSize = 12.sp)
            FeatureFlagDropDown(featureFlag, flagValue)
        }
    }

    @Composable
    fun FeatureFlagDropDown(
        featureFlag: FeatureFlagKey,
        flagValue: FeatureFlagValue?,
    ) {
        var expanded by remember { mutableStateOf(false) }
        // Holds what the dropdown displays. It is separate from flagValue, so a user choice is not
        // overwritten by the loaded value.
        var selectedValue by remember { mutableStateOf<FeatureFlagValue?>(null) }
        // Adopts the loaded value during composition only while nothing is selected yet. When
        // flagValue arrives after the load, the next recomposition copies it in; after that, only
        // menu picks change it.
        if (selectedValue == null) {
            selectedValue = flagValue
        }
        Row(
            modifier = Modifier
                .sizeIn(minWidth = 48.dp)
                .clickable { expanded = true }
                .wrapContentWidth(),
        ) {
            Box {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = selectedValue?.name ?: "GATEWAY", fontSize = 12.sp)
                    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                }
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(8.dp),
            ) {
                // Picking an option updates the label at once and closes the menu. The write is
                // launched in the activity's lifecycleScope, so it does not depend on this
                // composable staying on screen, but it is cancelled if the activity is destroyed.
                FeatureFlagValue.entries.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            selectedValue = option
                            expanded = false
                            lifecycleScope.launch { featureFlagStore.setFeatureFlagValue(featureFlag, option) }
                        },
                    ) {
                        Text(text = option.name)
                    }
                }
            }
        }
    }

    @Composable
    fun DeveloperSettingsLabel(
        text: String,
    ) {
        LabelText(text = text)
    }

    @Composable
    fun DeveloperSettingsCaption(
        text: String,
    ) {
        // Draws a thin divider above the caption, so every caption is visually separated from the
        // control it follows.
        Spacer(modifier = Modifier.height(4.dp))
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = text,
            color = Color.Gray,
            fontSize = 10.sp,
        )
    }

    @Composable
    fun DeveloperSettingsDescription(
        text: String,
        testTag: String = "",
    ) {
        BodyText(
            text = text,
            testTag = testTag,
        )
    }
}
