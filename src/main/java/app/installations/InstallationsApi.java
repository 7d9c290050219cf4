package app.installations;

public interface InstallationsApi {
}
