/*
 * Holds two raw JSON arrays, tab2 and tab3, each null until set, and returns the stored arrays
 * directly.
 */
package it.valvatro.model;

import org.json.JSONArray;

public class ServiziModel {

    private JSONArray tab2;
    private JSONArray tab3;

    public JSONArray getTab2() {
        return tab2;
    }

    public void setTab2(JSONArray tab2) {
        this.tab2 = tab2;
    }

    public JSONArray getTab3() {
        return tab3;
    }

    public void setTab3(JSONArray tab3) {
        this.tab3 = tab3;
    }
}
