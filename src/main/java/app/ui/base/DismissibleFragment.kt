package app.ui.base

/** The sheets of the app: Material's bottom sheet dialog fragment. */
typealias DismissibleFragment = com.google.android.material.bottomsheet.BottomSheetDialogFragment
