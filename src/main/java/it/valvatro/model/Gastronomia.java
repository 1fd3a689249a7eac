package it.valvatro.model;

import org.json.JSONArray;

/**
 * Holds the raw "tab1" and "tab2" arrays of a food or shopping feed; each entry is one point.
 */
public class Gastronomia {

    /**
     * Either array stays null until its setter is called.
     */
    private JSONArray tab1;
    private JSONArray tab2;

    public JSONArray getTab1() {
        return tab1;
    }

    public void setTab1(JSONArray tab1) {
        this.tab1 = tab1;
    }

    public JSONArray getTab2() {
        return tab2;
    }

    public void setTab2(JSONArray tab2) {
        this.tab2 = tab2;
    }
}
