/* Stand-in for JEI's IFocusGroup: what the player looks up; nothing here reads it. */
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
