/*
 * Holds one route as plain fields with get/set pairs and no checks, so each field is null until
 * its setter runs. Numeric data such as lat, lng, lunghezza and distanza is kept as strings, and
 * readers must parse it themselves. Points of interest and images stay as raw JSONArray objects,
 * so no element shape is enforced. Getters return the stored references, and setters store the
 * caller's objects without copying.
 */
package it.valvatro.model;

import org.json.JSONArray;

public class Itinerario {

    private String descrizione;
    private String categoria;
    private String nome_percorso;
    private String titolo_righe;
    private String tel;
    private String prima_riga;
    private String seconda_riga;
    private String lunghezza;
    private String difficolta;
    private String distanza;
    /**
     * Text, not a number: Float.parseFloat throws on a non-numeric value such as "abc", so parse
     * it before use.
     */
    private String lat;
    private String lng;
    private String tempo_visita;
    private String lancio;
    /**
     * Raw array with no enforced element shape; readers should expect JSONException when a key is
     * absent.
     */
    private JSONArray punti_di_interesse;
    /**
     * Dettaglio_Itinerio_Activity receives images as one string split on '#', not in this array
     * form.
     */
    private JSONArray immagini;


    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getNome_percorso() {
        return nome_percorso;
    }

    public void setNome_percorso(String nome_percorso) {
        this.nome_percorso = nome_percorso;
    }

    public String getTitolo_righe() {
        return titolo_righe;
    }

    public void setTitolo_righe(String titolo_righe) {
        this.titolo_righe = titolo_righe;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPrima_riga() {
        return prima_riga;
    }

    public void setPrima_riga(String prima_riga) {
        this.prima_riga = prima_riga;
    }

    public String getSeconda_riga() {
        return seconda_riga;
    }

    public void setSeconda_riga(String seconda_riga) {
        this.seconda_riga = seconda_riga;
    }

    public String getLunghezza() {
        return lunghezza;
    }

    public void setLunghezza(String lunghezza) {
        this.lunghezza = lunghezza;
    }

    public String getDifficolta() {
        return difficolta;
    }

    public void setDifficolta(String difficolta) {
        this.difficolta = difficolta;
    }

    public String getDistanza() {
        return distanza;
    }

    public void setDistanza(String distanza) {
        this.distanza = distanza;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTempo_visita() {
        return tempo_visita;
    }

    public void setTempo_visita(String tempo_visita) {
        this.tempo_visita = tempo_visita;
    }

    public String getLancio() {
        return lancio;
    }

    public void setLancio(String lancio) {
        this.lancio = lancio;
    }

    public JSONArray getPunti_di_interesse() {
        return punti_di_interesse;
    }

    /**
     * The array is kept by reference, so later changes the caller makes to it show through the
     * getter.
     */
    public void setPunti_di_interesse(JSONArray punti_di_interesse) {
        this.punti_di_interesse = punti_di_interesse;
    }

    public JSONArray getImmagini() {
        return immagini;
    }

    public void setImmagini(JSONArray immagini) {
        this.immagini = immagini;
    }
}
