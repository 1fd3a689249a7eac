/*
 * Mutable holder for one news item: four String fields, each with a getter and setter and no
 * checks, so an unset field stays null. AdapterNews shows data in the number column and titolo as
 * the row name.
 */
package it.valvatro.model;

/**
 * Plain holder for one news item, every field a String as the feed gives it.
 */
public class News {

    private String titolo;
    private String immagine;
    private String data;
    private String descrizione;

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getImmagine() {
        return immagine;
    }

    public void setImmagine(String immagine) {
        this.immagine = immagine;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }
}
