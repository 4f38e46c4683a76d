/*
 * Pairs a port name with a selection flag that starts as false and changes only through setSelect.
 */
package welratec.trakzee.models;

public final class PortSettingModel {
    private String portName;
    private Boolean isSelect;

    public PortSettingModel(String portName) {
        this.portName = portName;
        this.isSelect = false;
    }

    public String getPortName() {
        return portName;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    /**
     * The flag is a boxed Boolean, so passing null stores null and isSelect() then returns null.
     */
    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
