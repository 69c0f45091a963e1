package jvst.wrapper.valueobjects;

/**
 * Stand-in for jVSTwRapper's speaker arrangement: the channel count of one side of the plug-in.
 */
public class VSTSpeakerArrangement {

    private final int numChannels;

    public VSTSpeakerArrangement(int numChannels) {
        this.numChannels = numChannels;
    }

    public int getNumChannels() {
        return numChannels;
    }
}
