package app.storefinder;

import androidx.lifecycle.ViewModel;

import app.store.ClosureStatus;
import app.store.Store;

import java.time.LocalDate;

import closure.ClosureStatusResolver;
import closure.Ongoing;

public final class ContractViewModel extends ViewModel {
    public Store contract;
    public ClosureStatusResolver viewState;
    public ContractViewModel() {
        super();
    }

    /** True while the chosen store is temporarily closed (its closure is ongoing). */
    public boolean isTemporaryClosed() {
        return viewState.resolve(contract) instanceof Ongoing;
    }

    /** True when the closure of the store is a holiday: it ends within a week. */
    public boolean isHoliday(Store store) {
        return isContractExpiringSoon(store);
    }

    /** The week's opening times show unless the chosen store is temporarily closed. */
    public boolean getShowOpeningDetails() {
        return !isTemporaryClosed();
    }

    /**
     * True when the store's temporary closure ends within one week of today, including today or a
     * date already past.
     */
    public static boolean isContractExpiringSoon(Store contract) {
        LocalDate temporaryClosed = null;
        if(contract != null) {
            ClosureStatus temporaryClosed1 = contract.getTemporaryClosed();
            if(temporaryClosed1 != null) {
                temporaryClosed = temporaryClosed1.getEnd();
            }
        }

        // Null store, status or end date yields false; e.g. today 1 Mar and end 8 Mar gives true,
        // end 9 Mar gives false.
        return temporaryClosed != null && LocalDate.now().plusWeeks(1L).compareTo(contract.getTemporaryClosed().getEnd()) >= 0;
    }
}
