package com.welvitix.window;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ChemSampSharedContainer - holds the sample an open sample window shows, so that undo and redo can swap it; the
 * registry of these containers is keyed by the sample's path.
 */
public class ChemSampSharedContainer {

    private static final Map<String, ChemSampSharedContainer> s_Containers = new HashMap<>();

    private ChemicalSample m_Sample;
    private final List<ChemSampSharedContainerListener> m_Listeners = new CopyOnWriteArrayList<>();

    private ChemSampSharedContainer(ChemicalSample sample) {
        m_Sample = sample;
    }

    /** Registers a container holding the sample of the window opened on the path; returns it. */
    public static synchronized ChemSampSharedContainer register(String path, ChemicalSample sample) {
        ChemSampSharedContainer container = new ChemSampSharedContainer(sample);
        s_Containers.put(key(path), container);
        return container;
    }

    /** Forgets the container of the path (its window closed). */
    public static synchronized void unregister(String path) {
        s_Containers.remove(key(path));
    }

    /** The container of the window holding the sample at the path, or null. */
    public static synchronized ChemSampSharedContainer getChemSampSharedContainer(String path) {
        return s_Containers.get(key(path));
    }

    private static String key(String path) {
        return new File(path).getAbsolutePath();
    }

    public ChemicalSample getChemicalSample() {
        return m_Sample;
    }

    /** Holds another sample and tells the listeners with a ChemicalSampleSwapEvent. */
    public void setChemicalSample(ChemicalSample sample) {
        m_Sample = sample;
        ChemicalSampleSwapEvent event = new ChemicalSampleSwapEvent(sample);
        for (ChemSampSharedContainerListener listener : m_Listeners) {
            listener.sampleChanged(event);
        }
    }

    /** The listener hears when this container's sample is swapped. */
    public void addListener(ChemSampSharedContainerListener listener) {
        m_Listeners.add(listener);
    }
}
