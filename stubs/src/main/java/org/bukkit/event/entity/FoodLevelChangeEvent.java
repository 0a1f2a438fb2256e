// Stand-in for Bukkit's API.
package org.bukkit.event.entity;

public class FoodLevelChangeEvent {
	private final Object entity;
	/**
	 * The level is fixed here; Bukkit's event also has setFoodLevel.
	 */
	private final int level;
	private boolean cancelled;

	public FoodLevelChangeEvent(Object entity, int level) {
		this.entity = entity;
		this.level = level;
	}

	public Object getEntity() {
		return entity;
	}

	public int getFoodLevel() {
		return level;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
