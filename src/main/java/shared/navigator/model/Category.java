package shared.navigator.model;

/**
 * A home-screen category. It is the store's shared.common.model.Category under the name the
 * navigator uses, so the list can be handed to the category screen, which casts its items to that
 * class.
 */
public class Category extends shared.common.model.Category {
}
