package com.zensanix.aundine.engine.graph;

import com.zensanix.aundine.handling.Processor;

import java.util.List;

/**
 * Runs nodes in list order, so each node's children must come earlier in the list or it reads
 * their output from the previous call.
 */
public class ChainProcessor implements Processor{

	private List nodes;
	
	@Override
	public void process(double[][] input, double[][] output, int buffer) {
		for(int i = 0; i < nodes.size(); i++) {
			ProcessNode node = (ProcessNode)(nodes.get(i));
			// A node with no children is fed the chain's own input.
			if(node.getChildren().isEmpty()) {
				copyOutput(input, node.getInput(), buffer);
			}
			//if the parent list is of length 1
			else if(node.getChildren().size()==1) {
				copyOutput(((ProcessNode) node.getChildren().get(0)).getOutput(), node.getInput(), buffer);
				
			}
			else {
				sumInputs(node.getChildren(), node.getInput(), buffer);
			}
			node.process(buffer);
			// Only the last node's output leaves the chain.
			if(i == nodes.size() - 1) {
				copyOutput(node.getOutput(), output, buffer);
			}
		}
	}

	/**
	 * Copies channel 0 only, and only the first buffer samples.
	 */
	private void copyOutput(double[][] input, double[][] destination, int buffer) {
		System.arraycopy(input[0], 0, destination[0], 0, buffer);
	}
	
	/**
	 * Clears channel 0 first, because it still holds the previous call's samples.
	 */
	private void sumInputs(List parents, double[][] input, int buffer) {
		for (int i=0; i<buffer; i++) {
	    	input[0][i] = 0.;
	    }
	    for (ProcessNode p:(List<ProcessNode>)parents) {
	    	for (int i=0; i<buffer; i++) {
	            input[0][i] += p.getOutput()[0][i];
	        }
	    }
	}
	
	@Override
	public void reset() {
		for(ProcessNode node:(List<ProcessNode>)nodes) {
			node.getProcessor().reset();
		}
	}


}
