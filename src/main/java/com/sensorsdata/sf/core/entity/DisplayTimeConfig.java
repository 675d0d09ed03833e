/*
 * Plain holder that groups a trigger-event recording mode and a config type, both kept as raw
 * strings, with an optional NaturalRepeatCycle. Its toString prints all three and nests the
 * cycle's own toString output.
 */
package com.sensorsdata.sf.core.entity;

public class DisplayTimeConfig {
    public String recordTriggerEventMode;
    public String configType;
    public NaturalRepeatCycle naturalRepeatCycle;

    public DisplayTimeConfig(String recordTriggerEventMode, String configType, NaturalRepeatCycle naturalRepeatCycle) {
        this.recordTriggerEventMode = recordTriggerEventMode;
        this.configType = configType;
        this.naturalRepeatCycle = naturalRepeatCycle;
    }

    @Override
    public String toString() {
        return "DisplayTimeConfig{" +
                "recordTriggerEventMode='" + recordTriggerEventMode + '\'' +
                ", configType='" + configType + '\'' +
                ", naturalRepeatCycle=" + naturalRepeatCycle +
                '}';
    }
}
