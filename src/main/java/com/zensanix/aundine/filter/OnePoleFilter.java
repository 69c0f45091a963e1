/*
 * One-pole recursive filter whose only state is the last output: filter updates and returns it,
 * process runs filter over a buffer, and reset zeroes it. Example: inputGain 0.5, feedbackGain 0.5
 * and input 1 twice give 0.5, then 0.75.
 */
package com.zensanix.aundine.filter;

/**
 * OnePoleFilter implements a one-pole IIR filter.
 * This filter implements the following difference equation:
 * y[n] = x[n] * inputGain + y[n-1] * feedbackGain
 *
 */
public class OnePoleFilter implements Filter {
    private double inputGain;
    private double feedbackGain;
    private double state = 0;

    public OnePoleFilter(double inputGain, double feedbackGain) {
        this.inputGain = inputGain;
        this.feedbackGain = feedbackGain;
    }

    @Override
    public void process(double[] in, double[] out, int size) {
        for (int i = 0; i < size; i++) {
            out[i] = this.filter(in[i]);
        }
    }

    @Override
    public double filter(double in) {
        this.state = this.inputGain * in + this.feedbackGain * this.state;
        return this.state;
    }

    @Override
    public void reset() {
        this.state = 0;
    }
    
    /**
     * Gain setters take effect on the next sample without clearing the stored output.
     */
    public void setInputGain(double g){
        this.inputGain = g;
    }
    
    public void setFeedbackGain(double g){
        this.feedbackGain = g;
    }
    

}
