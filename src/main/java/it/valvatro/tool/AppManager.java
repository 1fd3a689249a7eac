/*
 * Holds app-wide JSON in static fields: a list array and a banner object. The first getInstance
 * call creates the instance and sets both to empty; later calls keep them. The static banner
 * accessors skip getInstance, so bannerJson stays null until one of those runs.
 */
package it.valvatro.tool;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppManager {
	private static AppManager _instance;
	private static JSONArray lista;
	private static JSONObject bannerJson;

	// Constructors
	private AppManager() {
	}

	// Methods
	public static synchronized AppManager getInstance() {
		if (_instance == null) {
			_instance = new AppManager();
			lista = new JSONArray();
			bannerJson = new JSONObject();
		}
		return _instance;
	}

	public JSONArray getLista() {
		return lista;
	}

	/**
	 * Writes the static field, so every caller sees the new list.
	 */
	public void setLista(JSONArray lista) {
		AppManager.lista = lista;
	}
	
	public static JSONObject getBannerJson() {
		return bannerJson;
	}

	public static void setBannerJson(JSONObject bannerJson) {
		AppManager.bannerJson = bannerJson;
	}
	
}
