/*
 * Holds one group of cities under a first-initial string, with a child list that CityResponce
 * fills while parsing.
 */
package com.bratenix.platform.merchant.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *类名称：CityResponceGroupItem  
 *类描述：城市列表分组实体
 */
public class CityResponceGroupItem  implements Serializable {
		private ArrayList<CityResponceChildItem> childArray;		
		private String firstInitial;
		
		public CityResponceGroupItem(String firstInitial){
			this.firstInitial=firstInitial;
			childArray=new ArrayList<CityResponceChildItem>();
		}
		
		/**
		 * firstInitial stays null until set, while the child list starts empty so addChildToArray
		 * works right away.
		 */
		public CityResponceGroupItem(){
			childArray=new ArrayList<CityResponceChildItem>();
		}
		
		/**
		 * Returns 0 for every group.
		 */
		public int getType() {
			return 0;
		}
		public ArrayList<CityResponceChildItem> getChildArray() {
			return childArray;
		}
		/**
		 * Replaces the list that addChildToArray appends to.
		 */
		public void setChildArray(ArrayList<CityResponceChildItem> childArray) {
			this.childArray = childArray;
		}
		public void addChildToArray(CityResponceChildItem cityResponceChildItem){
			this.childArray.add(cityResponceChildItem);
		}
		public String getFirstInitial() {
			return firstInitial;
		}
		public void setFirstInitial(String firstInitial) {
			this.firstInitial = firstInitial;
		}
}
