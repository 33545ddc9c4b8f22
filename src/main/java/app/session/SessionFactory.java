package app.session;

import app.cart.CartManager;
import app.cart.CartStateHolder;
import app.context.ContextProvider;
import app.events.EventsProvider;
import app.mapping.ArticlePriceMapper;
import app.mapping.ArticleSearchMapper;
import app.mapping.AvailabilityInfoMapper;
import app.mapping.CoordinateMapper;
import app.mapping.DeliveryMapper;
import app.mapping.DistributeTypeMapper;
import app.mapping.ForceUpdateMapper;
import app.mapping.ImageMapper;
import app.mapping.LinkMapper;
import app.mapping.ShoppingListSubConfigMapper;
import app.mapping.SubtitlesMapper;
import app.mapping.UserConfirmationMapper;
import app.persistence.DbMapper;
import app.persistence.DomainMapper;
import app.state.ReactiveStore;
import app.store.data.FilterOptionMapper;
import app.storefinder.CheckoutViewModel;

/**
 * One provider class whose id selects which object get() builds; each call returns a new instance.
 */
public final class SessionFactory extends ConstantFactory {

    public final int id;

    @Override
    public final Object get() {
        // Ids zero to twenty-one each map to a fixed type; any other id, including negatives,
        // falls through to CheckoutViewModel.
        int i = this.id;
        switch (i) {
            case 0:
                return new InfoMessage();
            case 1:
                return new TimeProvider();
            case 2:
                return new EventsProvider();
            case 3:
                return new ReactiveStore();
            case 4:
                return new ArticlePriceMapper();
            case 5:
                return new ArticleSearchMapper();
            case 6:
                return new AvailabilityInfoMapper();
            case 7:
                return new CoordinateMapper();
            case 8:
                return new DeliveryMapper();
            case 9:
                return new DistributeTypeMapper();
            case 10:
                return new ForceUpdateMapper();
            case 11:
                return new ImageMapper();
            case 12:
                return new LinkMapper();
            case 13:
                return new ShoppingListSubConfigMapper();
            case 14:
                return new SubtitlesMapper();
            case 15:
                return new UserConfirmationMapper();
            case 16:
                return new ContextProvider();
            case 17:
                return new CartManager();
            case 18:
                return new CartStateHolder();
            case 19:
                return new DbMapper();
            case 20:
                return new DomainMapper();
            case 21:
                return new FilterOptionMapper();
            // Id twenty-two and every unlisted value land here, so a typo in an id silently yields
            // a CheckoutViewModel.
            default:
                return new CheckoutViewModel();
        }
    }

    /**
     * The id is fixed at construction and decides the product type for the factory's lifetime.
     */
    public SessionFactory(int id) {
        this.id = id;
    }
}
