package com.brinetia.dailyreadings2015.commons.models;

/**
 * Book entry with a numeric id, name, abbreviation and category, ordered by id.
 */
public class Guide implements Comparable{

    private final Integer id;
    private final String bookName;
    private final String abbrev;
    private final String category;

    public Guide(Integer id, String bookName, String abbrev, String category) {
        this.id = id;
        this.bookName = bookName;
        this.abbrev = abbrev;
        this.category = category;
    }

    public Integer getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public String getCategory() {
        return category;
    }

    /**
     * This uses a raw Comparable, so any argument that is not a Guide throws ClassCastException. A
     * null id on either side throws NullPointerException when it is unboxed. For example, ids 3
     * and 7 give -1.
     */
    @Override
    public int compareTo(Object o) {
        int compareId = ((Guide)o).getId();
        int returnValue = 0;

        if(id > compareId){
            returnValue = 1;
        } else if(id < compareId){
            returnValue = -1;
        }
        return returnValue;
    }
}
