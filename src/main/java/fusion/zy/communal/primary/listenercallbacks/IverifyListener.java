package fusion.zy.communal.primary.listenercallbacks;

import fusion.zy.communal.bean.ServerLoginResult;

import java.util.Map;

/** Lets a module add its own fields to the login result after the fusion server verified it. */
public interface IverifyListener {
    Map<String, String> onVerifySuccess(ServerLoginResult result);
}
