/*
 * A plain mutable holder for one equalizer preset. It is filled either all at once through the
 * nine-argument constructor or field by field through setters after the empty constructor. Each
 * getter returns exactly what was stored, with no checks.
 */
package in.lanrerio.s9musicplayer.Helper;

/**
 * A saved equalizer preset: a name without whitespace, six band levels, the name as typed and
 * the preset's index.
 */
public class EqualizerPreset {

    /**
     * Stored as given; nothing here removes whitespace, so the caller must pass the name already
     * in that form.
     */
    private String name;
    /**
     * The six band levels take no range check, so any int passes through unchanged.
     */
    private int band1;
    private int band2;
    private int band3;
    private int band4;
    private int band5;
    private int band6;
    private String fullName;
    private int id;

    public EqualizerPreset() {
    }

    /**
     * Arguments go in this order: name, the six bands in band order, fullName, then id. Swapping
     * two band arguments silently swaps those levels.
     */
    public EqualizerPreset(String name, int band1, int band2, int band3, int band4, int band5, int band6,
                           String fullName, int id) {
        this.name = name;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
        this.band5 = band5;
        this.band6 = band6;
        this.fullName = fullName;
        this.id = id;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getBand1() { return band1; }
    public void setBand1(int band1) { this.band1 = band1; }

    public int getBand2() { return band2; }
    public void setBand2(int band2) { this.band2 = band2; }

    public int getBand3() { return band3; }
    public void setBand3(int band3) { this.band3 = band3; }

    public int getBand4() { return band4; }
    public void setBand4(int band4) { this.band4 = band4; }

    public int getBand5() { return band5; }
    public void setBand5(int band5) { this.band5 = band5; }

    public int getBand6() { return band6; }
    public void setBand6(int band6) { this.band6 = band6; }

    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
