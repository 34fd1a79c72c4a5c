/*
 * Carries one legend category's id, name and on or off status between the database layer and its
 * callers, with no logic of its own.
 */
package eph.crg.xla.model;

/**
 * Plain holder for one legend category and its on (1) or off (0) status.
 */
public class CategoryTO {

	private String categoryId;
	private String categoryName;
	private Integer categoryStatus;
	
	
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public Integer getCategoryStatus() {
		return categoryStatus;
	}
	/**
	 * Takes a primitive int, so the status can't be set back to null through this setter.
	 */
	public void setCategoryStatus(int categoryStatus) {
		this.categoryStatus = categoryStatus;
	}
	
}
