package com.brinetia.dailyreadings2015.main.tasks;

/**
 * Holds all the progress values of our initialization
 *
 * This allows us to know where we are in the initialization progress
 * and how much more we have left.
 */
public enum  InitializationProgressEnum {

    /**
     * Values are percentages. Each month adds 5, so READING_JAN is 15 and READING_DEC is 70, which
     * is where guide loading starts.
     */
    LOADING_READINGS(10),

    READING_JAN(15),
    READING_FEB(20),
    READING_MAR(25),
    READING_APR(30),
    READING_MAY(35),
    READING_JUN(40),
    READING_JUL(45),
    READING_AUG(50),
    READING_SEP(55),
    READING_OCT(60),
    READING_NOV(65),
    READING_DEC(70),

    //from 70% - 85% the guides data is loaded.
    LOADING_GUIDES(70),
    /**
     * Start and done constants share boundaries: LOADING_GUIDES_DONE and LOADING_FEASTS are both
     * 85. A progress value therefore does not identify a single step.
     */
    LOADING_GUIDES_DONE(85),

    //from 85% - 100% the feasts data is loaded.
    LOADING_FEASTS(85),
    LOADING_FEASTS_DONE(100)
    ;

    private final int progress;

    private InitializationProgressEnum(int progress){
        this.progress = progress;
    }

    public int getProgress(){
        return progress;
    }
}
